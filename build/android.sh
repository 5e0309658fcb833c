#!/usr/bin/env bash
# Called by the pom (maven-antrun-plugin) with the resolved AARs of one scope.
#   main: unpacks each AAR, puts its classes in target/classes and runs aapt for R.java and the
#         resources APK.
#   test: puts the test AARs' classes in target/test-classes, writes Robolectric's
#         test_config.properties and packages the test app of src/test/codesapp into an APK.
set -euo pipefail
mode=$1 framework=$2
shift 2
target=$PWD/target
if [ "$mode" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
mkdir -p "$classes"
res=() packages=()
for aar in "$@"; do
  version_dir=$(dirname "$aar")
  group=$(basename "$(dirname "$(dirname "$version_dir")")")
  dir=$target/aar/$group-$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
if [ "$mode" = main ]; then
  mkdir -p "$target/generated-sources/r"
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" \
    -F "$target/secretcodeshack.ap_" --extra-packages "$extra"
else
  mkdir -p "$classes/com/android/tools"
  cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/secretcodeshack.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=star.secretcode.secretcodeshack
PROPS
  aapt package -f -M src/test/codesapp/AndroidManifest.xml -S src/test/codesapp/res -I "$framework" \
    -F "$classes/codesapp.apk"
fi
