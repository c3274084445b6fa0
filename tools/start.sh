#!/usr/bin/env bash
# The start: builds, starts stubs/server and runs the app under Robolectric (com.galtavia.luokewang.Launch).
# Arguments are commands separated by ';' (e.g. "click home_ll_video; item categoryList_listView 0");
# without them the commands are read from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt >&2
props=(-Drobolectric.usePreinstrumentedJars=false)
if [ $# -gt 0 ]; then props+=("-Dlaunch.commands=$*"); fi
exec java ${JAVA_OPTS:-} "${props[@]}" -cp "target/test-classes:target/classes:target/aar-classes:$(cat target/test-classpath.txt)" \
  com.galtavia.luokewang.Launch
