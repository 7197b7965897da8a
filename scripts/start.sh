#!/usr/bin/env bash
# Starts the app under Robolectric, as a user would (see README): the launcher activity first, then
# each screen it opens; PNGs of the screens go to target/screens.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
