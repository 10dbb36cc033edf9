#!/usr/bin/env bash
# Unzips the AARs that Maven copied to target/aars (classes onto the class path, res/ for aapt),
# then has Debian's aapt make R classes and resources.ap_ from src/main/res and each AAR's res,
# and writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars-unzipped
gen=$target/build-src
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 knows framework attributes up to API 29 only, and no <id name=".."/> in values
    rm -rf "$dir"/res/*-v3[0-9]* 2>/dev/null || true
    # material's time picker layouts need constraintlayout 2; the app uses no time picker
    rm -f "$dir"/res/layout*/material_clock_* "$dir"/res/layout*/material_time* "$dir"/res/layout*/material_*timepicker*
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' || true
      # core 1.8's ColorStateListItem names android:lStar (API 31), which aapt v1 cannot find: an
      # own attribute under the same R field name (ColorStateListItem_android_lStar) stands in
      grep -rl 'name="android:lStar"' "$dir/res" 2>/dev/null | xargs -r sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' || true
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  # the old support library is there for ARouter's classes only: its res would clash with androidx's
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $name != support-* ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# packages of the app's own code that use R unqualified or import it under another name
packages+=($(cat "$root/scripts/r-packages.txt"))
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.ixvovo.lakaffaapp
PROPS
