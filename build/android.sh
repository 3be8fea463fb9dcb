#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs' classes (Robolectric's androidx.test ones for the
# tests only) and makes R and the compiled resources.
set -eu
for aar in target/aar/*.aar; do
  dir=target/aar-unzipped/$(basename "$aar" .aar)
  case $dir in */monitor-*|*/espresso-*) classes=target/test-classes ;; *) classes=target/classes ;; esac
  mkdir -p "$dir" "$classes"
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes"
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat \
  -M src/main/AndroidManifest.xml -S src/main/res -S target/aar-unzipped/appcompat-v7-25.3.1/res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
# Where Robolectric finds the compiled resources
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.solvefen.adpps.unity\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
