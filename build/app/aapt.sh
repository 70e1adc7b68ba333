#!/bin/bash
# Makes the R classes (for the app, the other package the code reads R from, and every library)
# and the resource APK that Robolectric loads, from src/main/res and the libraries' res.
set -e
root=$1 libs=$2 target=$3
mkdir -p "$target/generated-sources/r" "$target/r-symbols"
lib_res=()
for res in "$libs"/aar-res/*/res; do lib_res+=(-S "$res"); done
packages=$( (cat "$libs/aar-packages.txt"; echo cz.jmk.smartmigration.southmoravia) | sort -u | paste -sd: )
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${lib_res[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --output-text-symbols "$target/r-symbols"
