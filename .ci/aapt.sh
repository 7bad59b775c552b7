#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks each AAR that Maven copied to
# target/aar, puts its classes.jar into target/classes, and has aapt make R for the app,
# for each AAR with resources and for the project's other R packages.
set -euo pipefail
target=$1 framework=$2
mkdir -p "$target/classes" "$target/aarx" "$target/generated-sources/r"
res=() pkgs=(cn.pelrelin.sweetalert com.valnovel.library)
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar) dir="$target/aarx/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -oq "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -oq "$dir/classes.jar")
  fi
  # pedant's SweetAlert res needs materialish-progress, and the app constructs none of its dialogs
  if [ "$name" != cn.pedant.sweetalert.library ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the app's committed com.talmenia.app.Manifest already holds the permission names that aapt writes
rm -f "$target/generated-sources/r/com/talmenia/app/Manifest.java"
