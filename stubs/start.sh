#!/bin/sh
# Starts the servers' stand-in (stubs/server/StubServer.java) on 127.0.0.1:443 and :444, unless it
# already runs. Its certificate is made here by keytool, for the app's host names, and put in the
# trust store that the tests and the start command hand to the JVM (see pom.xml).
set -e
cd "$(dirname "$0")/.."
dir=stubs/run
mkdir -p "$dir"
if [ ! -f "$dir/keystore.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$dir/keystore.p12" -storepass changeit -dname "CN=commentary.example" \
    -ext "SAN=dns:commentary.example,dns:api.example,dns:resources.example" >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore "$dir/keystore.p12" -storepass changeit -file "$dir/stub.cer" >/dev/null 2>&1
  rm -f "$dir/truststore.jks"
  keytool -importcert -noprompt -alias stub -file "$dir/stub.cer" -keystore "$dir/truststore.jks" \
    -storetype JKS -storepass changeit >/dev/null 2>&1
fi
if [ -f "$dir/server.pid" ] && kill -0 "$(cat "$dir/server.pid")" 2>/dev/null; then
  exit 0
fi
java stubs/server/StubServer.java "$dir/keystore.p12" changeit stubs > "$dir/server.log" 2>&1 &
echo $! > "$dir/server.pid"
for i in $(seq 1 60); do
  grep -q listening "$dir/server.log" && exit 0
  kill -0 "$(cat "$dir/server.pid")" 2>/dev/null || break
  sleep 0.5
done
cat "$dir/server.log"
exit 1
