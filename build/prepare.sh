#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): lays out the sources that the build compiles (src/main/java),
# puts the classes of every AAR on the compilers' and
# tests' class path by unpacking them into target/classes (test-only AARs into target/test-classes),
# and compiles the app's resources with aapt into R.java files and the resources apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src" && mkdir -p "$T/src" && cp -r src/main/java/. "$T/src/"

mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x"
res_args=() pkgs=()
unpack() { # aar, class dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  local x="$T/aar-x/$name"
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
    # Debian's aapt rejects two idioms of newer values files, and its framework (API 29) has no lStar.
    if [ -d "$x/res" ]; then
      find "$x/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
      { grep -rl 'lStar' "$x/res" || true; } | xargs -r sed -i -E -e '/android:lStar/d' -e '/<attr name="lStar"/d'
    fi
    touch "$x/.done"
  fi
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
  if [ ! -f "$T/aars/main/$(basename "$a")" ]; then unpack "$a" "$T/test-classes"; fi
done

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/app.apk"

# Robolectric reads these three keys to load the manifest, this apk and the app's R.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/app.apk
android_custom_package=com.optimize.clean.onekeyboost
PROPS
