#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to BUILD_DIR/aars: their classes go to BUILD_DIR/classes,
# where the compilers and the tests see them (the project's classes, compiled after, replace any of
# the same name). Then compiles the app's resources with the unpacked AARs' resources (aapt, Android 10's, against
# Debian's framework-res.apk): R.java for the app's and the libraries' packages, the resource
# package that Robolectric reads, and Robolectric's test_config.properties.
# Usage: build/android.sh BUILD_DIR ANDROID_ALL_JAR
set -euo pipefail
cd "$(dirname "$0")/.."
B=$1
ANDROID_ALL=$2
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$B/generated-sources/r
LIBRES=$B/library-res
# (an AAR's folder is named groupId.artifactId: two libraries may share an artifactId)
for d in "$B"/aar/*/; do
  [ -f "$B/aars/$(basename "$d").aar" ] || rm -rf "$d"
done
for a in "$B"/aars/*.aar; do
  [ -f "$a" ] || continue
  d=$B/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  fi
done
# a fresh class folder each build, so that no class of a source since put out of the build stays
rm -rf "$B/classes" "$B/aar-classes.tmp"
mkdir -p "$B/aar-classes.tmp"
for j in "$B"/aar/*/classes.jar "$B"/aar/*/libs/*.jar; do
  [ -f "$j" ] || continue
  # (unzip exits 11 where an excluded name is absent)
  unzip -qo "$j" -d "$B/aar-classes.tmp" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null \
    || [ $? -eq 11 ]
done
mv "$B/aar-classes.tmp" "$B/classes"

rm -rf "$GEN" "$LIBRES"
mkdir -p "$GEN" "$LIBRES" "$B/test-classes/com/android/tools"

# R packages: the app's (imported by the sources, unless the tree holds that R itself) and each AAR's.
packages=$( (grep -rhoE '^import +[a-z][A-Za-z0-9_.]*\.R(\.[a-z]+)?;?\s*$' src/main/java \
              | sed -E 's/^import +//; s/;?\s*$//; s/\.R(\.[a-z]+)?$//'
             for m in "$B"/aar/*/AndroidManifest.xml; do
               [ -f "$m" ] && sed -nE 's/.*package="([^"]+)".*/\1/p' "$m" | head -1
             done) | sort -u | while read -r p; do
               [ "$p" = de.talnolor.android ] && continue
               [ -f "src/main/java/${p//.//}/R.java" ] && continue
               echo "$p"
             done | paste -sd: -)

# Library resources, each AAR's res folder, copied so that build/library-res.py may mend them
# for this aapt (see the README).
res_args=()
for d in "$B"/aar/*/res; do
  [ -d "$d" ] || continue
  n=$(basename "$(dirname "$d")")
  cp -r "$d" "$LIBRES/$n"
  res_args+=(-S "$LIBRES/$n")
done
python3 build/library-res.py "$LIBRES"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$B/resources.ap_" -A src/main/assets \
  ${packages:+--extra-packages "$packages"}
python3 build/platform-attrs.py "$GEN" "$LIBRES/dropped-attrs.txt" "$ANDROID_ALL"

assets=src/main/assets
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$PWD/$assets
android_custom_package=de.talnolor.android
PROPS
