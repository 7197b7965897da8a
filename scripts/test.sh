#!/usr/bin/env bash
# Builds and runs the tests. scripts/prepare.sh comes first: Maven needs the libraries' classes jar
# it makes before it resolves the class path (later Maven runs also redo it when resources change).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh
mvn -B test "$@"
