#!/bin/sh
# Run by pom.xml in generate-sources, after the AARs are copied into target/aars/<scope>/.
# Puts each AAR's classes on the class path (test-scope ones on the test class path), links
# src/main/res with the AARs' res through Debian's aapt into R sources and target/resources.ap_,
# and writes the config that tells Robolectric where those resources are.
set -e
cd "$1"
T=target
rm -rf $T/aar-unpacked
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""
for aar in $T/aars/*/*.aar; do
    dest=$T/classes
    case "$aar" in $T/aars/test/*) dest=$T/test-classes ;; esac
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $dest; fi
    done
    if [ -d "$dir/res" ]; then RES="$RES -S $dir/res"; fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
# aapt 1 does not read aapt2's short form <id name="x"/>.
find $T/aar-unpacked -path '*/res/values*' -name '*.xml' \
    -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.databinding.library:androidx.databinding.library.baseAdapters:com.google.zxing.client.android:com.google.android.gms.ads.impl:com.google.android.gms.ads:com.google.android.gms.common \
    -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.go.bacord.myapplication
EOF
