#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aars (their classes
# into target/classes), links the app's resources with theirs into R.java for the app and each
# AAR's package and into the resources APK, and points Robolectric at that APK.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
for aar in target/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=uz.eskishahar.app.bilimdon
END
