#!/bin/bash
# Maven calls this in generate-sources: it fetches the AARs that aars.txt names (Maven puts none on a
# class path), unpacks their classes into target/classes and makes R with aapt for the app and them.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
# Runs again when the AAR list, the manifest or a resource is newer than the last run.
[ -e "$t/aars.stamp" ] && [ -z "$(find aars.txt src/main/AndroidManifest.xml src/main/res -newer "$t/aars.stamp")" ] && exit 0
mkdir -p "$t/aars" "$t/classes" "$t/gen"
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
  while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < aars.txt
  echo '</dependencies></project>'
} > "$t/aars/pom.xml"
mvn -q -f "$t/aars/pom.xml" dependency:copy-dependencies -DoutputDirectory="$t/aars"
res=() pkgs=()
for f in "$t"/aars/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -q "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# aapt 1 knows neither the <id name=".."/> shorthand nor android:lStar (API 31).
sed -i -E 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g; s#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' "$t"/aars/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/gen" -F "$t/resources.ap_"
javac -nowarn -d "$t/classes" $(find "$t/gen" -name '*.java')
touch "$t/aars.stamp"
