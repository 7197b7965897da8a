#!/usr/bin/env bash
# Fetches the AARs listed in android/aars.txt (each one alone, without its dependencies), unpacks
# them, makes their resources readable for Debian's aapt (v1), links them with the app's resources
# into target/android/resources.ap_ and the R classes (target/generated-sources/r), and merges their
# classes into target/android/aar-classes.jar, which pom.xml puts on the class paths.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
framework=/usr/share/android-framework-res/framework-res.apk
stamp="$out/.stamp"
inputs=$(cat android/aars.txt src/main/AndroidManifest.xml scripts/prepare.sh; find src/main/res -type f | sort | xargs cat | md5sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$(echo "$inputs" | md5sum)" ]; then exit 0; fi
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "prepare: needs Debian's aapt and android-framework-res" >&2; exit 1; }
rm -rf "$out" target/generated-sources/r && mkdir -p "$out/aar" "$out/classes" target/generated-sources/r

# A throwaway POM that lists every AAR, so that one Maven run copies them all.
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  grep -v '^#' android/aars.txt | while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  echo '</dependencies></project>'
} > "$out/aars-pom.xml"
mvn -q -B -f "$out/aars-pom.xml" dependency:copy-dependencies -DexcludeTransitive=true \
  -DoutputDirectory="$PWD/$out/files"

res_args=() packages=()
for f in "$out"/files/*.aar; do
  name=$(basename "$f" .aar); dir="$out/aar/$name"
  mkdir -p "$dir" && unzip -q -o "$f" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*'; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # The four rewrites aapt v1 needs (see README).
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
  -I "$framework" -J target/generated-sources/r --extra-packages "$extra" -F "$out/resources.ap_"
(cd "$out/classes" && jar cf ../aar-classes.jar .)
echo "$inputs" | md5sum > "$stamp"
