#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs (their classes into target/classes, test-only ones
# into target/test-classes), makes R and the resource apk with Debian's aapt, and writes Robolectric's
# test_config.properties. Arguments: the project folder and the build folder.
set -e
B=$1; T=$2
rm -rf "$T/aars" "$T/aars-test" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/aars-test" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for a in "$T"/aar-main/*.aar; do
    d="$T/aars/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; fi
done
for a in "$T"/aar-test/*.aar; do
    if [ -e "$T/aar-main/$(basename "$a")" ]; then continue; fi
    d="$T/aars-test/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null
done
S=(); P=""
for d in "$T"/aars/*; do
    if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
    -A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "${P#:}" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.braterex.sajiao\n' \
    "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
