#!/bin/sh
# Part of the school portal stand-in: makes its self-signed key pair (server.p12) and a trust
# store (truststore.p12) that holds its certificate, in the folder given, once.
set -e
dir="$1"
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=transport-info.example -ext SAN=dns:transport-info.example \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$dir/server.p12" -storetype PKCS12 \
  -storepass changeit -file "$dir/server.cer"
keytool -importcert -noprompt -alias server -file "$dir/server.cer" \
  -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass changeit
