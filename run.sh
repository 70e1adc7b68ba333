#!/bin/bash
# Starts the app: the launcher activity under Robolectric against the stand-in server of stubs/,
# and prints what the first screen shows.
cd "$(dirname "$0")"
mvn -B -q -Dstyle.color=never test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v '^\(INFO\|WARNING\|\[Robolectric\]\|[A-Z][a-z][a-z] [0-9]\)'
