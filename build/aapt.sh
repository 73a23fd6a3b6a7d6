#!/bin/bash
# Unpacks every AAR that Maven copied to target/aars, links src/main/res with their res/ into R.java files and a
# resource apk, puts the AARs' classes on the class path (target/classes), and tells Robolectric
# where the manifest, assets and resource apk are.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
ARGS=()
PACKAGES=()
for file in $T/aars/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")

  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && (cd $T/classes && jar xf "../../$jar")
  done
  rm -rf $T/classes/META-INF
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    ARGS+=(-S "$aar"res)
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${ARGS[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.pellaria.hindismsmessage
PROPS
