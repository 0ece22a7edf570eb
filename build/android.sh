#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class paths, makes R
# (and ButterKnife's R2 copies) with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The project's module packages that use an R of their own (com.quarinex.ss keeps its committed R).
PACKAGES="com.quarinex.adapter com.quarinex.album com.quarinex.basic com.quarinex.common com.quarinex.component
 com.quarinex.login com.quarinex.main com.quarinex.moduleupdate com.quarinex.stock com.quarinex.template
 com.quarinex.warehouse com.quarinex.wms com.dralezo.storetool.barcodestatistics com.dralezo.storetool.manualeditinventory"
# The packages that bind views through R2.
R2_PACKAGES="com.quarinex.common com.quarinex.login com.quarinex.main com.quarinex.stock com.quarinex.warehouse
 com.dralezo.storetool.barcodestatistics com.dralezo.storetool.manualeditinventory"

mkdir -p $T/classes $T/test-classes $T/aar-unpacked $T/generated-sources/r
RES_ARGS=(-S src/main/res)
EXTRA=""
for aar in $T/aar/*.aar; do
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        EXTRA="$EXTRA:$pkg"
    fi
done
rm -rf $T/classes/META-INF
for p in $PACKAGES; do EXTRA="$EXTRA:$p"; done

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "${EXTRA#:}" -F $T/resources.ap_

for p in $R2_PACKAGES; do
    d=$T/generated-sources/r/${p//.//}
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dralezo.storetool
PROPS
