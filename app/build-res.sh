#!/bin/bash
# build-res.sh - Android resources without Gradle/AGP, run by Maven (exec-maven-plugin, generate-sources).
#  1. copy app res/, turning data-binding layouts (<layout><data/>..</layout>) into plain layouts with binding tags
#  2. copy every AAR's res/ (unpacked by the helper modules), dropping what aapt v1 + API-29 framework can't compile
#  3. aapt package: R.java for the app package (all ids) + resources.ap_; then one small R.java per library
#     package from its R.txt (tools/gen-lib-r.pl)
#  4. com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
cd "$(dirname "$0")"
APP=$PWD
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$APP/target/aapt GEN=$APP/target/generated-sources/r GENLIB=$APP/target/generated-sources/r-libs
rm -rf "$T" "$GEN" "$GENLIB"; mkdir -p "$T/res" "$GEN" "$GENLIB"

# 1. app resources
cp -r ../src/main/res "$T/res/app"
for f in "$T"/res/app/layout*/*.xml; do
  [ -f "$f" ] && perl "$APP/tools/strip-databinding-layout.pl" "$f"
done

# 2. library resources (order = priority: app first, then libraries)
S_ARGS=(-S "$T/res/app")
IFS=: read -r -a AAR_DIRS <<< "${AAR_DIRS:?}"
for dir in "${AAR_DIRS[@]}"; do
  for aar in "$dir"/*/; do
    name=$(basename "$aar")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      cp -r "$aar/res" "$T/res/$name"
      S_ARGS+=(-S "$T/res/$name")
    fi
  done
done
perl "$APP/tools/strip-unsupported.pl" "$T/res"

# 3. aapt. The manifest's package is the namespace (R's package); the application id, as Gradle's applicationId,
#    replaces it in the built manifest (relative class names made absolute) and fills ${applicationId}.
NS=$(perl -ne 'print $1 if /package="([^"]+)"/' ../src/main/AndroidManifest.xml)
perl -pe "s/package=\"\Q$NS\E\"/package=\"${APP_ID:?}\"/; s/android:name=\"\./android:name=\"$NS./g; s/\\\$\{applicationId\}/$APP_ID/g" \
  ../src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
A_ARGS=(); [ -d ../src/main/assets ] && A_ARGS=(-A ../src/main/assets)   # Robolectric reads assets from the .ap_
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" --custom-package "$NS" -I "$FRAMEWORK_RES" "${A_ARGS[@]}" \
  "${S_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
# library R classes from each AAR's R.txt with the app's ids (javac only; --extra-packages would
# write the full table once per package: ~250 MB of Java for ~115 packages)
LIBS=(); for dir in "${AAR_DIRS[@]}"; do for aar in "$dir"/*/; do LIBS+=("$aar"); done; done
perl "$APP/tools/gen-lib-r.pl" "$T/R.txt" "$GENLIB" "${LIBS[@]}"

# 4. Robolectric's build-system properties (4.18.1 reads these three keys; assets come from the .ap_)
mkdir -p "$APP/target/test-classes/com/android/tools"
cat > "$APP/target/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$NS
P
echo "build-res: $(( ${#S_ARGS[@]} / 2 )) res folders, $(du -h "$T/resources.ap_" | cut -f1) resources.ap_"
