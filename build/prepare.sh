#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class paths, links the app's and the
# AARs' resources with Debian's aapt (R classes and the resource apk that Robolectric loads), and
# gathers the Kotlin sources that are not on pom.xml's list of left-out sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r $T/kotlin-src $T/test-classes/com/android/tools

# Unpack the AARs that maven-dependency-plugin copied.
for aar in $T/aar-files/*.aar $T/test-aar-files/*.aar; do
  [ -f "$aar" ] || continue
  dest=$(dirname "$aar" | sed 's/aar-files$/aars/')/$(basename "$aar" .aar)
  [ -d "$dest" ] || { mkdir -p "$dest" && unzip -qo "$aar" -d "$dest"; }
done

# AAR classes: the libraries' into target/classes, the tests' into target/test-aar-classes.
for dir in $T/aars/*/ $T/test-aars/*/; do
  [ -d "$dir" ] || continue
  case "$dir" in $T/test-aars/*) dest=$T/test-aar-classes ;; *) dest=$T/classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$dest"
  done
done

# Resources: the app's first, then each library's (the app's assets go into the apk too); R for every package that the code imports R from.
res_args=(-S src/main/res)
packages=(com.uc108.mobile.gamecenter.accountmodule com.uc108.mobile.gamecenter.friendmodule
  com.uc108.mobile.gamecenter.profilemodule com.uc108.mobile.basecontent com.uc108.mobile.gamelibrary
  com.uc108.mobile.api.apimanager com.ct108.sdk com.cymevo.m.widgets com.ct108.socialGameChatSdk
  com.ct108.wechatpay.ct_h5game)
for dir in $T/aars/*/; do
  [ -f "$dir"AndroidManifest.xml ] || continue
  [ -d "$dir"res ] && res_args+=(-S "${dir}res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_custom_package=com.uc108.mobile.gamecenter
PROPS

# Kotlin sources that are not left out (pom.xml, between the EXCLUDES markers).
excluded=$(sed -n '/EXCLUDES BEGIN/,/EXCLUDES END/s/.*<exclude>\(.*\)<\/exclude>.*/\1/p' pom.xml)
rm -rf $T/kotlin-src/*
(cd src/main/java && find . -name '*.kt' | sed 's|^\./||') | while read -r kt; do
  if ! grep -qxF "$kt" <<<"$excluded"; then
    mkdir -p "$T/kotlin-src/$(dirname "$kt")"
    cp "src/main/java/$kt" "$T/kotlin-src/$kt"
  fi
done
