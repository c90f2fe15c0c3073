#!/usr/bin/env bash
# Unpacks the .aar libraries that Maven copied, puts their classes into the classes folder, and
# runs Debian's aapt over src/main/res and the libraries' resources: it makes R.java (the app's and
# each library's) and the resources apk that Robolectric reads.
# Usage: scripts/android-resources.sh <aar files> <unpack dir> <classes dir> <R source dir> <apk out> <framework-res.apk> <picker aar>
set -euo pipefail
files=$1 aars=$2 classes=$3 gen=$4 apk=$5 framework=$6 picker=$7
mkdir -p "$aars" "$classes" "$gen" "$(dirname "$apk")"

for file in "$files"/*.aar; do
  dir="$aars/$(basename "$file" .aar)"
  [ -d "$dir" ] && continue
  unzip -q -o "$file" -d "$dir"
  # aapt v1 reads neither format="" on android: attributes nor <id name=""/>.
  if [ -f "$dir/res/values/values.xml" ]; then
    sed -i -E 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      "$dir/res/values/values.xml"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
done

# androidx.activity 1.7 needs an androidx.core whose resources aapt v1 cannot read, so the build
# keeps activity 1.2.4 and takes from 1.7.2 only the result contracts (with the photo picker) and
# PickVisualMediaRequest; they need nothing of 1.7 beyond themselves.
unzip -q -o -p "$picker" classes.jar > "$aars/activity-picker-classes.jar"
unzip -q -o "$aars/activity-picker-classes.jar" -d "$classes" \
  'androidx/activity/result/contract/ActivityResultContracts*' 'androidx/activity/result/PickVisualMediaRequest*'

args=() packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" -F "$apk" --extra-packages "$extra"
