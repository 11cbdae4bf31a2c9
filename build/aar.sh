#!/bin/bash
# Run by Maven (pom.xml) before compiling: unpacks the support library's AARs, puts their classes on
# the class path (test-only AARs on the test class path) and runs one aapt over the app's resources and
# theirs, for R and for the resource APK that Robolectric reads through test_config.properties.
set -e
cd target
rm -rf aar && mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=() pkgs=
for f in aars/test/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  if [ -e "aars/main/$n.aar" ]; then
    unzip -qo "aar/$n/classes.jar" -d classes
    [ -d "aar/$n/res" ] && res+=(-S "aar/$n/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -1)
  else
    unzip -qo "aar/$n/classes.jar" -d test-classes
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "${pkgs#:}" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.torravan.extremetoys
EOP
