#!/usr/bin/env bash
# Helper build: build.sh NAME SECTION... [-- MAVEN ARGS]
# Compiles /work/main with the root build-excludes.txt less the named sections (e.g. sdk-api common),
# into /work/build/NAME (its own build directory). At most 4 builds run at once (a lock each).
# Writes /work/build/NAME/log.txt and /work/build/NAME/errors.txt (errors with paths of
# src/main/java, so that you edit /work/main/src/main/java/..., never the copy in the build dir).
# Default goal: compile. For tests: build.sh NAME SECTIONS -- test -Dtest=SomeTest
set -u
name=$1; shift
sections=()
while [ $# -gt 0 ] && [ "$1" != "--" ]; do sections+=("$1"); shift; done
[ "${1:-}" = "--" ] && shift
goals=("$@"); [ ${#goals[@]} -eq 0 ] && goals=(compile)
dir=/work/build/$name
mkdir -p "$dir"
python3 - "$dir/excludes.txt" "${sections[@]}" <<'PY'
import sys
out, drop = sys.argv[1], sys.argv[2:]
lines, skip = [], False
for l in open('/work/main/build-excludes.txt').read().split('\n'):
    if l.startswith('# == '):
        skip = any(l[5:].split(' ')[0] == s for s in drop)
    if not skip or l.startswith('#'):
        lines.append(l)
open(out, 'w').write('\n'.join(lines))
PY
# one build at a time per build directory (several helpers may run the root build)
exec {dirlock}>"$dir/.lock"; flock $dirlock
cd /work/main
run() { mvn -B "${goals[@]}" -DbuildDir="$dir" -DexcludesFile="$dir/excludes.txt" > "$dir/log.txt" 2>&1; }
got=""
while [ -z "$got" ]; do
  for slot in 1 2 3 4; do
    exec {fd}>/work/build/.slot$slot
    if flock -n $fd; then got=$slot; run; rc=$?; flock -u $fd; break; fi
    exec {fd}>&-
  done
  [ -z "$got" ] && sleep 5
done
sed -i "s#file://$dir/src-main/#src/main/java/#g; s#$dir/src-main/#src/main/java/#g; s#file://$dir/src-test/#src/test/java/#g; s#$dir/src-test/#src/test/java/#g" "$dir/log.txt"
grep -E '^\[ERROR\] (file:|src/|/)' "$dir/log.txt" | awk '!seen[$0]++' > "$dir/errors.txt"
echo "exit $rc; $(wc -l < "$dir/errors.txt") error lines in $dir/errors.txt; log: $dir/log.txt"
grep -E 'Tests run:|FAIL' "$dir/log.txt" | tail -5
exit $rc
