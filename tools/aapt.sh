#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin (copy-dependencies, phase initialize) has copied every AAR,
# transitive ones too, into target/aar-files/.
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so they are on
#     the compile and test class path;
#  2. runs aapt: app res + all AAR res (as overlays) -> R.java for the app package, for every
#     AAR package and for the in-house modules, plus target/resources.ap_.
set -euo pipefail
BASE=${1:-.}
OUT=${2:-$BASE/target}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
cd "$BASE"
AAR="$OUT/aar"; GEN="$OUT/generated-sources/r"; CLS="$OUT/classes"
mkdir -p "$GEN" "$CLS" "$AAR"

for f in "$OUT"/aar-files/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    # aapt (v1) knows <item type="id" name=".."/> but not the short <id name=".."/> of newer AARs
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec \
        sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    fi
  fi
done

for jar in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
  if [ -f "$jar" ]; then unzip -qo "$jar" -d "$CLS"; fi
done

RES=(); PKGS=()
for dir in "$AAR"/*/; do
  if [ -d "$dir/res" ]; then RES+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then   # the AAR has resources: its classes use <its package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  fi
done
# the in-house modules whose R the code imports: one resource table serves them all
PKGS+=(com.smart.system.infostream com.smart.system.webview com.smart.system.commonlib com.smart.system.advertisement com.smart.system.cps com.smart.sdk.weathere)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$ANDROID_JAR" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$OUT/resources.ap_"
