#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources), after maven-dependency-plugin copied the AARs into
# target/aars/main (compile/runtime scope) and target/aars/test (test scope).
# 1. classes.jar + libs/*.jar of each AAR -> target/classes (main) or target/test-classes (test)
# 2. one aapt run over app res + every main AAR's res -> R.java for the app and each library package,
#    plus target/android/resources.ap_ (resource table + binary manifest + assets)
# 3. com/android/tools/test_config.properties telling Robolectric where these are.
set -euo pipefail
cd "$(dirname "$0")"
APP_PKG=com.ralsaria.fireblight
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
A=$T/android
rm -rf "$A" "$T/generated-sources/r"
trap 'rm -rf "$T/aars"' EXIT   # copy-dependencies never prunes: don't let an old version linger
mkdir -p "$A/aar" "$A/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S src/main/res)
pkgs=()
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$A/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ]; then
      # aapt2-only syntax that aapt1 rejects: <id name="x"/> in values
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$A/assets/"; fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  done
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$A/assets/"; fi   # app assets win
# the page libraries come from npm, not the repo
[ -d node_modules/angular ] && [ -d node_modules/checklist-model ] || npm ci --no-audit --no-fund
mkdir -p "$A/assets/htmlassets/javascript"
cp node_modules/angular/angular.min.js "$A/assets/htmlassets/javascript/angular.min1.7.8.js"
cp node_modules/checklist-model/checklist-model.js "$A/assets/htmlassets/javascript/checklist-model.js"
cp src/main/AndroidManifest.xml "$A/AndroidManifest.xml"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -e "$APP_PKG" -e '' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$A/AndroidManifest.xml" -I "$FW" "${res[@]}" -A "$A/assets" \
  -J "$T/generated-sources/r" -F "$A/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
PROPS
