#!/usr/bin/env bash
# Developer check without Maven: aapt + javac of main code and stubs into a private folder, so
# several people can check at once. Needs one `mvn -q generate-sources` run first (AARs unpacked).
# Usage: scripts/check.sh OUTDIR  -> errors in OUTDIR/errors.txt, count printed.
set -u
cd "$(dirname "$0")/.."
OUT=${1:?outdir}
rm -rf "$OUT"; mkdir -p "$OUT/r" "$OUT/classes"
res_args=(); pkgs=()
for d in target/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT/r" -F "$OUT/res.ap_" --extra-packages "$extra" > "$OUT/aapt.txt" 2>&1 \
  || { echo "aapt failed:"; cat "$OUT/aapt.txt"; exit 1; }
find src/main/java stubs/src "$OUT/r" -name '*.java' > "$OUT/srcs.txt" 2>/dev/null
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$OUT/classes" -cp "$(cat target/javac-cp.txt)" @"$OUT/srcs.txt" > "$OUT/errors.txt" 2>&1
echo "errors: $(grep -c ': error:' "$OUT/errors.txt")  (details in $OUT/errors.txt)"
