#!/usr/bin/env bash
# Build step (generate-sources): unpacks the aar dependencies so that javac and the tests can read
# them, packages the app's resources with aapt v1 into target/resources.ap_, checks that aapt gives
# the app's resources the numbers of the checked-in R.java, and tells Robolectric where all is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  out="$t/test-classes"
  [ -f "$t/aars/$name.aar" ] && out="$t/classes"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ "$out" = "$t/classes" ] && [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/>, which some aars use
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
done
find "$t/classes" "$t/test-classes" \( -name module-info.class -o -path '*/META-INF/MANIFEST.MF' \) -delete

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# The checked-in R.java is the app's R: every number aapt gave must be the one it holds.
gen="$t/generated-sources/r/work/bigbrain/R.java"
sed -nE 's/.*static final class ([a-z]+).*/\1/p; s/.*static final int ([A-Za-z0-9_]+)=(0x[0-9a-f]+);.*/\1 \2/p' "$gen" |
  awk 'NF == 1 { c = $1; next } { print c "." $1, $2 }' | sort > "$t/r-aapt.txt"
sed -nE 's/.*static final class ([a-z]+).*/\1/p; s/.*static final int ([A-Za-z0-9_]+) = ([0-9]+);.*/\1 \2/p' \
  src/main/java/work/bigbrain/R.java |
  while read -r a b; do if [ -z "$b" ]; then c=$a; else printf '%s.%s 0x%x\n' "$c" "$a" "$b"; fi; done |
  sort > "$t/r-app.txt"
drift=$(join "$t/r-app.txt" "$t/r-aapt.txt" | awk '$2 != $3')
if [ -n "$drift" ]; then echo "aapt and R.java disagree (name, R.java, aapt):"; echo "$drift"; exit 1; fi

# Classes that src/main/java holds already are not generated twice.
for r in $(cd src/main/java && find . -name R.java); do rm -f "$t/generated-sources/r/$r"; done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=work.bigbrain
PROPS
