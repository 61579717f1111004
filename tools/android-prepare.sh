#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. links each source file of src/main/java that tools/excluded-sources.txt does not list into
#     target/src, the source root that kotlinc and javac compile;
#  2. unpacks every AAR that Maven copied into target/aar-files, and their classes into target/classes;
#  3. makes R for the app and for each library that reads its own R, and the resource package
#     and merged manifest that Robolectric reads, with Debian's aapt (tools/merge-manifest.py merges
#     the libraries' manifests into the app's).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources
mkdir -p "$T/aar"
rm -rf "$T/src" "$T/classes" "$T/generated-sources/kapt" "$T/generated-sources/r" "$T/kaptStubs"
mkdir -p "$T/src" "$T/classes" "$T/generated-sources/r"
grep -v '^\s*\(#\|$\)' tools/excluded-sources.txt | awk '{print $1}' | sort -u > "$T/excluded.list"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' | sort) > "$T/all-sources.list"
comm -23 "$T/all-sources.list" "$T/excluded.list" | while read -r f; do
  rel=${f#src/main/java/}
  mkdir -p "$T/src/$(dirname "$rel")"
  ln -s "$PWD/$f" "$T/src/$rel"
done

# 2. Library classes
for aar in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
done
for jar in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
done

# 3. Resources. Debian's aapt is Android 10's: it rejects <id name=.../> and android: attributes
# newer than API 29, so a copy of each library's res is rewritten before packaging, without the
# folders for API 30 and later.
rm -rf "$T/res"
res_args=(-S "$PWD/src/main/res")
packages=()
for d in "$T"/aar/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$T/res/$name"
    cp -r "$d/res/." "$T/res/$name/"
    rm -rf "$T/res/$name"/*-v3[0-9]*
    find "$T/res/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#\s(android:)?lStar="[^"]*"##g' \
      -e '/<item name="android:lStar">/d' -e '\#<attr name="android:lStar"\s*/>#d'
    res_args+=(-S "$T/res/$name")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# The manifest that aapt packages and Robolectric reads: the app's, merged with the libraries'.
mkdir -p "$T/merged"
python3 tools/merge-manifest.py src/main/AndroidManifest.xml "$T/merged/AndroidManifest.xml" "$T"/aar/*/AndroidManifest.xml

# The libraries' assets (PdfBox-Android reads its font and CMap files from there), merged as the
# Android build merges them.
mkdir -p "$T/merged/assets"
for d in "$T"/aar/*/assets; do if [ -d "$d" ]; then cp -r "$d"/. "$T/merged/assets/"; fi; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/merged/AndroidManifest.xml" "${res_args[@]}" -I "$FRAMEWORK" -A "$T/merged/assets" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/merged/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.solbetro.app
PROPS
