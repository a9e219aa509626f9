#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and generates R with aapt (called by the build).
set -euo pipefail
framework="$1"; java_home="$2"
t=target; ex=$t/aar/exploded; gen=$t/generated-sources/r
rm -rf "$ex" "$gen"; mkdir -p "$ex" "$gen" $t/classes $t/test-classes $t/native
res=(); pkgs=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar); out=$t/classes
  [ -e "$t/aar/main/$name.aar" ] || out=$t/test-classes
  unzip -q -o "$aar" -d "$ex/$name"
  for jar in "$ex/$name"/classes.jar "$ex/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  rm -rf "$out/module-info.class" "$out/META-INF/versions"
  [ "$out" = $t/classes ] || continue
  [ -d "$ex/$name/res" ] && res+=(-S "$ex/$name/res")
  if [ -s "$ex/$name/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ex/$name/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" -F $t/resources.ap_ --extra-packages "$extra"
if [ -d stubs/native ]; then
  gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o $t/native/libLyricJNI.so stubs/native/*.c
fi
