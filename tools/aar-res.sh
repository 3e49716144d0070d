#!/bin/bash
# Build step (run by exec-maven-plugin at generate-sources): Maven puts no AAR on a class path, so this
# unpacks each AAR that maven-dependency-plugin copied, puts its classes where javac/kotlinc see them,
# and makes the R classes of the app and of every library with Debian's aapt (aapt 1).
set -e
cd "$(dirname "$0")/.."
T=target
X=$T/aar-unpacked
rm -rf $X $T/generated-sources/r
mkdir -p $X $T/classes $T/test-classes $T/generated-sources/r

res=()
pkgs=(com.syvetor.business com.syvetor.main com.telmeno.core com.telmeno.core.csjcore
      com.telmeno.core.kuaishoucore com.telmeno.core.sigmobcore com.telmeno.core.baiducore cn.syvetor.company.base)
unpack() { # aar dir
  mkdir -p "$2"
  unzip -qo "$1" classes.jar 'res/*' AndroidManifest.xml -d "$2" 2>/dev/null || true
}
for aar in $T/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unpack "$aar" "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
# Compile-only AARs (the old support Fragment that arouter-compiler needs): classes, no resources.
for aar in $T/aar-provided/*.aar; do
  d=$X/provided-$(basename "$aar" .aar)
  unpack "$aar" "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
done
# Test-only AARs (androidx.test): classes for the tests.
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  d=$X/test-$(basename "$aar" .aar)
  unpack "$aar" "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*' 2>/dev/null || true
done

extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.syvetor.vipgift$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $T/resources.ap_
