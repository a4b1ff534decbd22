#!/bin/bash
# Maven's generate-sources step: unpacks the AARs that Maven resolved (lists written by
# maven-dependency-plugin), puts their classes on the class paths, and runs Debian's aapt (v1)
# over the app's resources and the AARs' to make com.bramevan.R, the libraries' R classes and
# the resource package that Robolectric reads.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/aars $T/generated-sources/r $T/generated-test-config/com/android/tools

unpack() { # $1 = aar, $2 = class folder
    local name dir
    name=$(basename "$1" .aar)
    dir=$T/aars/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads AAPT2-era library XML only after these fixes
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -q -o "$OLDPWD/$dir/classes.jar" -x 'META-INF/*'); fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -q -o "$OLDPWD/$j" -x 'META-INF/*'); done
    echo "$dir"
}

RUNTIME=$(tr ':' '\n' < $T/aars-runtime.txt | grep -v '^$' || true)
TESTS=$(tr ':' '\n' < $T/aars-test.txt | grep -v '^$' || true)
RES_ARGS=(-S src/main/res)
PACKAGES=()
for a in $RUNTIME; do
    d=$(unpack "$a" $T/classes)
    [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $TESTS; do
    echo "$RUNTIME" | grep -qxF "$a" && continue
    unpack "$a" $T/test-classes > /dev/null
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    "${RES_ARGS[@]}" --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/app.ap_

cat > $T/generated-test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.bramevan
PROPS
