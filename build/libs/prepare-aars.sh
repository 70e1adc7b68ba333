#!/bin/bash
# Puts every unpacked AAR's classes into target/classes and its res, with the fixes Debian's aapt 1
# needs, into target/aar-res/<aar>/res; lists the packages that have resources in aar-packages.txt.
set -e
target=$1
cd "$target"
mkdir -p classes aar-res aars
: > aar-packages.txt
for file in aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=aars/$name
  rm -rf "$aar"; unzip -q -o "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -o -q "$aar/classes.jar" -d classes
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -o -q "$jar" -d classes; done
  if [ -s "$aar/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1 >> aar-packages.txt
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    rm -rf "aar-res/$name"; mkdir -p "aar-res/$name"
    cp -r "$aar/res" "aar-res/$name/res"
    find "aar-res/$name/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "aar-res/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "aar-res/$name/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
rm -f classes/META-INF/MANIFEST.MF
sort -u -o aar-packages.txt aar-packages.txt
