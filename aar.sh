#!/usr/bin/env bash
# Build glue, run by Maven before compiling: Maven puts no AAR on a class path. Unpacks the classes of
# each AAR into target/classes (test-only ones into target/test-classes), then has Debian's aapt make R
# and target/resources.ap_ (read by Robolectric) from src/main/res and the AARs' resources.
# Usage: aar.sh <main AARs, colon-joined> <main and test AARs, colon-joined>
set -eu
cd "$(dirname "$0")"
rm -rf target/aar
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=()
packages=()
unpack() { # AAR file, folder for its classes
    local dir=target/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    [ "$2" = target/classes ] || return 0 # test-only AARs bring no resources to the app
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
}
IFS=: read -ra main <<< "$1"
IFS=: read -ra all <<< "$2"
for aar in "${main[@]}"; do
    unpack "$aar" target/classes
done
for aar in "${all[@]}"; do
    [[ ":$1:" == *":$aar:"* ]] || unpack "$aar" target/test-classes
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
