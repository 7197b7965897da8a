#!/usr/bin/env bash
# Runs the AI service stand-in (stubs/standin/ai/AiServer.java) alone on localhost; port 8765 unless
# given. Build first (scripts/test.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
cp=$(mvn -q -B dependency:build-classpath -Dmdep.outputFile=/dev/stdout -Dmdep.includeScope=compile)
exec java -cp "target/classes:$cp" standin.ai.AiServer "${1:-8765}"
