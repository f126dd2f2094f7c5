#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar and
# libs/*.jar go to target/classes (Robolectric's androidx.test ones to target/test-classes), so
# they are on the class path; then aapt builds R and the resource apk from the app's and the
# AARs' resources. Run from the project's root (the pom does).
set -euo pipefail
out=target
rm -rf "$out/aar"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=() packages=()
for aar in $(find "$out/aars" -name '*.aar' | sort); do
    dir="$out/aar/${aar#$out/aars/}"
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    classes="$out/classes"
    case "$aar" in */androidx/test/*) classes="$out/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/app.apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
