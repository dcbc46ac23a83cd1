#!/usr/bin/env bash
# Puts the AAR libraries that Maven copied to target/aar-files onto the class path (their
# classes.jar and libs/ unpacked into target/classes) and links the app's resources with
# theirs: R for the app and for each library package, and the resource package
# (target/resources.ap_) that Robolectric reads, named in test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$t/aars" "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/aar-res" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

packages=()
res_dirs=()
for aar in "$t"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aars/$name
    # native libraries aside (Robolectric loads none); an empty jar (agora's) is only a warning
    unzip -qo "$aar" -d "$dir" -x '*.so'
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$t/classes" || [ $? -eq 1 ]; }
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res=$t/aar-res/$name
    cp -r "$dir/res" "$res"
    # Debian's aapt 1 and its API 29 framework: drop what they can't read (API 31+ folders,
    # android:lStar, <macro>), write <id name> as <item type="id">, and give no format to
    # a framework attr (constraintlayout's styleables would define it a second time); an id
    # that a layout names before the file that creates it is created where it is named, and
    # a dimen given as a fraction, which aapt 1 refuses, is given in dp.
    rm -rf "$res"/*-v31 "$res"/*-v33 "$res"/*-v34
    find "$res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e '/<macro /d' \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
        -e 's|\(<dimen name="[^"]*">\)\([0-9]*\)%</dimen>|\1\2dp</dimen>|' {} +
    find "$res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    res_dirs+=(-S "$res")
done

rm -f "$t"/classes/META-INF/*.SF "$t"/classes/META-INF/*.RSA "$t"/classes/META-INF/*.DSA

app_res=()
[ -d "$top/src/main/res" ] && app_res=(-S "$top/src/main/res")
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^jp.veltador.dallaren$' | paste -sd: -)
manifest=$top/src/main/AndroidManifest.xml

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
    -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"
# The libraries' code reads ColorStateListItem_android_lStar, which is gone with android:lStar;
# it points at the library's own lStar attribute instead, which that code reads the same way.
find "$t/generated-sources/r" -name R.java -exec sed -i \
    's/^\(\s*public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$top/src/main/assets
android_custom_package=jp.veltador.dallaren
PROPS
