#!/usr/bin/env bash
# Android build step that Maven has no plugin for: unpacks the AARs that maven-dependency-plugin copied
# (classes into the class output, res beside), runs Debian's aapt over the app's res and the AARs' res
# (R classes and the resources apk that Robolectric reads), and writes Robolectric's test config.
# Usage: build/android.sh <target dir>
set -euo pipefail
T=$(cd "$1" && pwd)
B=$(cd "$T/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar/x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# aapt 10 reads neither <id name=""/>, attrs that redeclare android: attrs with a format, nor forward @id refs.
patch_res() {
  cp -r "$1" "$2"
  find "$2" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$2" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

unpack() { # aar, class output dir
  local name d
  name=$(basename "$1" .aar); d=$X/$name
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}

RES_ARGS=() PACKAGES=()
mkdir -p "$X/app"
if [ -d "$B/src/main/res" ]; then patch_res "$B/src/main/res" "$X/app/res"; else mkdir -p "$X/app/res"; fi
RES_ARGS+=(-S "$X/app/res")
for aar in "$T"/aar/main/*.aar; do
  unpack "$aar" "$T/classes"
  d=$X/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # src/main/java/androidx/lifecycle/runtime/R$id.java is the project's own copy of that R class.
  [ -n "$pkg" ] && [ "$pkg" != androidx.lifecycle.runtime ] && PACKAGES+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    patch_res "$d/res" "$d/res-patched"; RES_ARGS+=(-S "$d/res-patched")
  fi
done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=net.evrivan.puma
PROPS
