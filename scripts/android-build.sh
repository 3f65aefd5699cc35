#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (target/classes), then has
# aapt make R for the app and every library package, and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# Assets: the app's own, plus the font CustomFontTextView asks for, a copy of Debian's DejaVu Sans
# (package fonts-dejavu-core) under the name the code gives.
rm -rf "$T/assets"; mkdir -p "$T/assets/fonts"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$T/assets/fonts/DIN1451EF-MittelAlt.ttf"
assets=(-A "$T/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
root=$(pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$root/$T/resources.ap_" "$root/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
