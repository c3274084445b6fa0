#!/usr/bin/env bash
# Unpacks the AAR dependencies (target/aar-files), merges their classes into target/aar-classes and runs
# Debian's aapt over the app's res and theirs: R classes into target/generated-sources/r and the resource
# apk that Robolectric reads (target/resources.ap_).
set -euo pipefail
t=target
rm -rf $t/aar $t/aar-classes $t/generated-sources/r
mkdir -p $t/aar $t/aar-classes $t/generated-sources/r
res=(); pkgs=()
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $t/aar-classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F $t/resources.ap_
