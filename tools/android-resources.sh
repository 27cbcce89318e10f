#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the aars' classes on the classpath (Maven can't read an aar),
# links the app's and the aars' resources with Debian's aapt into the R classes and target/resources.ap_,
# and tells Robolectric where they are.
set -euo pipefail
T=target
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r
res_args=() packages=(com.cyletec.autopromo)

extract() { # aar, classes dir
    local dir=$T/aar-res/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"; done
    [ "$2" = $T/classes ] || return 0
    if [ -d "$dir/res" ]; then
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
}

for aar in $T/aars/*.aar; do extract "$aar" $T/classes; done
for aar in $T/all-aars/*.aar; do
    [ -f "$T/aars/$(basename "$aar")" ] || extract "$aar" $T/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cyletec.tarotgratis
PROPS
