#!/usr/bin/env bash
# Makes the R classes and the resource package that Robolectric loads, with Debian's aapt.
# Called by the pom in generate-sources: resources.sh BUILD_DIR R_PACKAGES (colon-separated).
# Each AAR (copied into BUILD_DIR/aar-files) is unpacked: its classes go into BUILD_DIR/classes
# (made anew each build from BUILD_DIR/aar-classes, so that no class of a left-out file stays),
# its res/ is linked after the app's own; aapt knows the
# framework of API 29, so the few attributes and folders of later APIs are left out of the copies.
set -euo pipefail
out=$1
extra=$2
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-res" "$out/generated-sources/r" "$out/test-config" "$out/oss-res"
mkdir -p "$out/aar-res" "$out/generated-sources/r" "$out/test-config/com/android/tools" "$out/oss-res/raw"
# The open-source licences screen's list, as the licences plugin makes it for play-services-oss-licenses: a line
# "offset:length name" for each library that build/deps.txt names, the tests' left out (no licence texts here).
grep -E '^[a-zA-Z]' "$root/build/deps.txt" | grep -v ':test$' | cut -d: -f1,2 | sort -fu | sed 's/^/0:0 /' \
  > "$out/oss-res/raw/third_party_license_metadata"
mkdir -p "$out/aars" "$out/aar-classes"
for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$out/aar-classes/.$name.done" ] && continue
  rm -rf "$out/aars/$name" && mkdir -p "$out/aars/$name"
  unzip -qo "$aar" -d "$out/aars/$name" 'res/*' AndroidManifest.xml classes.jar 'libs/*.jar' 2>/dev/null || true
  for jar in "$out/aars/$name"/classes.jar "$out/aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/aar-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null
  done
  touch "$out/aar-classes/.$name.done"
done
# Framework attributes newer than API 29, which aapt does not know.
later='lStar|windowSplashScreen[A-Za-z]*|windowOptOutEdgeToEdgeEnforcement'
rm -rf "$out/classes" "$out/test-classes"
cp -r "$out/aar-classes" "$out/classes"
args=()
for dir in "$out"/aars/*/; do
  name=$(basename "$dir")
  manifest="$dir/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  package=$(grep -o 'package="[^"]*"' "$manifest" | head -n 1 | cut -d '"' -f 2)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/aar-res/$name"
    find "$out/aar-res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$out/aar-res/$name" -name '*.xml' -exec sed -i -E \
      -e "s/ android:($later)=\"[^\"]*\"//g" -e "/<item name=\"android:($later)\"/d" \
      -e "/<attr name=\"android:($later)\"/d" \
      -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' -e '/<macro |<item[^>]*>@macro\//d' \
      -e 's/"@macro\/[^"]*"/"@null"/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' {} +
    args+=(-S "$out/aar-res/$name")
  fi
  [ -n "$package" ] && extra="$extra:$package"
done
aapt package -f --auto-add-overlay --no-version-vectors -m \
  -J "$out/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" -S "$out/oss-res" "${args[@]}" \
  -A "$root/src/main/assets" \
  -I "$fw" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
# androidx.core's colour state list inflater reads ColorStateListItem_android_lStar (API 31), left out
# above: it stands for the library's own lStar, which the inflater reads where android:lStar is unset.
find "$out/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.zalririx.android
PROPS
