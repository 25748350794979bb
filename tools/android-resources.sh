#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
#  1. each AAR (copied to target/aar by maven-dependency-plugin) is unpacked beside it, and its classes (target/aar/*/classes.jar, libs/*.jar) go to target/classes, on the class path;
#  2. Debian's aapt links the app's res/ with every AAR's res/ against the framework's resources, and writes
#     R.java for the app, for com.alronex.fis.sdk and for each library package, and the resource apk
#     (target/resources.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
done
for dir in "$aars"/*/; do
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
done

# aapt 1 rejects three spots of material 1.3.0's resources: two forward @id references and a
# constraintlayout 2 attribute (constraintlayout stays at 1.1.3, whose resources aapt 1 links).
material=$aars/com.google.android.material.material/res
if [ -d "$material" ]; then
  { grep -rlE '@id/(material_timepicker_ok_button|material_clock_period_am_button)' "$material" || true; } | xargs -r sed -i -E \
    's#"@id/(material_timepicker_ok_button|material_clock_period_am_button)"#"@+id/\1"#g'
  { grep -rl 'app:barrierMargin' "$material" || true; } | xargs -r sed -i '/app:barrierMargin/d'
fi

# Newer libraries write <id name="x"/> in values; aapt 1 takes only <item type="id" name="x"/>.
{ grep -rl '<id name=' "$aars"/*/res/values*/ 2>/dev/null || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'

resources=(-S src/main/res)
packages=com.alronex.fis.sdk
for dir in "$aars"/*/; do
  if [ -d "${dir}res" ] && [ -n "$(ls -A "${dir}res")" ]; then
    resources+=(-S "${dir}res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)
  fi
done

generated=$target/generated-sources/r
rm -rf "$generated"
mkdir -p "$generated"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${resources[@]}" -A src/main/assets \
  -J "$generated" --extra-packages "$packages" -F "$target/resources.ap_"
