#!/usr/bin/env bash
# The app's start: builds it if needed, then runs the launcher activity under Robolectric (the host
# here), printing what the user sees and taking commands from standard input (see StartDriver).
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/test-classes/com/ixvovo/lakaffaapp/StartDriver.class ] || mvn -B -q -DskipTests test-compile
[ -f target/test-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt
exec java "$@" --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  org.junit.runner.JUnitCore com.ixvovo.lakaffaapp.StartDriver
