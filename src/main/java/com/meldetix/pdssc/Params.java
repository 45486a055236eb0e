/*
 * Holds a request URL, a urltype string and the name-value pairs to send, all set once through the
 * constructor.
 */
package com.meldetix.pdssc;

import java.util.List;

import org.apache.http.NameValuePair;

public class Params {
	String Url;
	String urltype;
	List<NameValuePair> nameValuePairs;

	public Params(String Url, String urltype, List<NameValuePair> nameValuePairs)
	{
		this.Url = Url;
		this.urltype=urltype;
		this.nameValuePairs = nameValuePairs;
	}
}
