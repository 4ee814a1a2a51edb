#!/bin/bash
# Starts the app in Robolectric (with the backend stand-in in the same JVM) and follows steps; prints each
# screen's texts, PNGs land in target/run/.
#   ./run.sh 'clicktext:同意; wait:1500'        steps on the command line, separated by ';'
#   ./run.sh                                    one step a line from standard input
#   QUALIFIERS=w360dp-h1400dp ./run.sh ...     another screen (Robolectric qualifiers; default w360dp-h800dp)
# Steps: see Phone.STEPS and the README
set -e
cd "$(dirname "$0")"
steps="${1:-}"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -Dsteps="$steps" -Dqualifiers="${QUALIFIERS:-}" -cp "target/test-classes:target/classes:$(cat target/test.cp)" \
  org.junit.runner.JUnitCore com.telrelia.lujiujiu.AppRun
