#!/usr/bin/env bash
# Android steps of the Maven build, run in generate-sources:
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aars, and its classes.jar (and
#     libs/*.jar) into target/classes, never over a class already there;
#  2. runs aapt over src/main/res and the AARs' res: R for the app and for each AAR package, and the
#     resource APK that Robolectric loads, with src/main/assets where it exists. aapt runs again only
#     when an input is newer than its APK.
# Usage: prepare.sh <target dir> <app package> <framework-res.apk>
set -euo pipefail
target=$1 app=$2 framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qn "$jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; }
    done
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

apk="$target/resources.ap_"
manifest="$base/src/main/AndroidManifest.xml"
assets_args=()
[ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")
newest=$(find "$base/src/main/res" "${assets_args[@]:1}" "$manifest" "$base/pom.xml" "$target/aars" -newer "$apk" -print -quit 2>/dev/null || true)
if [ ! -f "$apk" ] || [ -n "$newest" ]; then
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets_args[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$apk"
fi
