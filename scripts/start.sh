#!/usr/bin/env bash
# The app's start: builds it if needed, then runs the launcher activity under Robolectric (the host
# here), printing what the user sees and taking commands from standard input (see StartDriver).
# Usage: bash scripts/start.sh [-Dbackend=off] [-Ddebug=true] [LINK]  (-Ddebug=true: as the debug build starts)
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/test-classes/com/ixvovo/lakaffaapp/StartDriver.class ] || mvn -B -q -DskipTests test-compile
[ -f target/test-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt
# an argument that is no -D option is a link to start with (as the system opens it: AppLinkActivity)
args=()
for arg in "$@"; do case "$arg" in -*) args+=("$arg") ;; *) args+=("-Dlink=$arg") ;; esac; done
# each start its own trust store (the light-ID stand-in writes its certificate there), so that starts
# side by side, or beside the tests (target/lig-trust.p12), keep theirs; until then (and with
# -Dbackend=off, which leaves that stand-in down) it holds a placeholder key, so the app finds a store to read
trust=target/lig-trust-$$.p12
trap 'rm -f "$trust"' EXIT
keytool -genkeypair -alias placeholder -keyalg RSA -dname CN=placeholder -storetype PKCS12 -keystore "$trust" -storepass stand-in 2>/dev/null
java "${args[@]}" --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore="$trust" \
  -Djavax.net.ssl.trustStorePassword=stand-in -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  org.junit.runner.JUnitCore com.ixvovo.lakaffaapp.StartDriver
