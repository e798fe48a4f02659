#!/usr/bin/env bash
# Called by the pom (generate-sources). Unpacks the AARs that Maven copied to target/aar, puts
# their classes on the class path (target/classes) and compiles the app's resources together with
# theirs: R for the app and for each library package with resources, all with the same ids, and
# target/resources.ap_, the resource apk that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=()
packages=()
for f in "$target"/aar/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$target/classes"
  for j in "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -d "$target/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects format= on android: attributes reused inside a declare-styleable.
    v="$d/res/values/values.xml"
    [ ! -f "$v" ] || sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' "$v"
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
