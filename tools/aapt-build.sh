#!/usr/bin/env bash
# Android resource + AAR step of the Maven build. Called by exec-maven-plugin in generate-sources:
#     bash tools/aapt-build.sh <project.basedir> <project.build.directory>
# In : target/aar-files/*.aar      (maven-dependency-plugin copy-dependencies, includeTypes=aar)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets
# Out: target/aars/<artifactId>-<version>/        unzipped AARs
#      target/classes/                            contents of every AAR's classes.jar + libs/*.jar
#      target/aar-res/<artifactId>-<version>/     AAR res/ with aapt-v1 fixes applied
#      target/generated-sources/r/**/R.java       R of the app + one R per AAR package (same ids)
#      target/app-resources.ap_                   compiled resources + assets (Robolectric reads it)
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARFILES=$OUT/aar-files; AARS=$OUT/aars; LIBRES=$OUT/aar-res
GEN=$OUT/generated-sources/r; CLASSES=$OUT/classes; APK=$OUT/app-resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml; RES=$BASE/src/main/res; ASSETS=$BASE/src/main/assets

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "tools/aapt-build.sh: missing Debian packages; run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
shopt -s nullglob

# --- 1. unzip AARs; if the set of AARs changed, start target/classes afresh (javac runs after us)
cur=$(cd "$AARFILES" 2>/dev/null && ls *.aar 2>/dev/null | sort || true)
prev=$(cat "$AARS/.list" 2>/dev/null || true)
if [ "$cur" != "$prev" ]; then
  echo "aapt-build: AAR set changed -> re-extracting library classes"
  rm -rf "$AARS" "$CLASSES" "$APK"
fi
mkdir -p "$AARS" "$CLASSES"
for f in "$AARFILES"/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -f "$AARS/$n/.unzipped" ]; then
    rm -rf "$AARS/$n"; mkdir -p "$AARS/$n"
    (cd "$AARS/$n" && jar xf "$f")
    touch "$AARS/$n/.unzipped"
  fi
  # --- 2. library classes -> target/classes (on javac's and surefire's classpath)
  if [ ! -f "$CLASSES/.aar-$n" ]; then
    for j in "$AARS/$n/classes.jar" "$AARS/$n"/libs/*.jar; do
      [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j")
    done
    rm -f "$CLASSES/META-INF/MANIFEST.MF"
    touch "$CLASSES/.aar-$n"
  fi
done
echo "$cur" > "$AARS/.list"

# --- 3. resources up to date?
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$MANIFEST" "$RES" "$ASSETS" "$0" -newer "$APK" 2>/dev/null | head -n1)" ]; then
  echo "aapt-build: resources up to date"
  exit 0
fi

# --- 4. sanitized copies of library res/ (aapt v1 cannot read some aapt2-era XML)
rm -rf "$LIBRES" "$GEN"; mkdir -p "$LIBRES" "$GEN"
S=(); PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}; n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$LIBRES/$n"
    #  <id name="x"/>                                   -> <item type="id" name="x"/>
    #  <attr name="android:foo" format="..."/> (format re-declared for a framework attr) -> no format
    find "$LIBRES/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  forward references to ids declared later in the same layout: ="@id/x" -> ="@+id/x"
    find "$LIBRES/$n" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    S+=(-S "$LIBRES/$n")
  fi
done
# R classes only for the AAR packages whose bytecode really uses them (each R.java holds every id of
# every library, ~2 MB apiece: 39 of them cost javac ~10 s, the ~20 referenced ones about half)
# (+ packages whose R the app's own sources name, e.g. "import com.kongzue.dialogx.R;")
printf '%s/R$\n' "${PKGS[@]}" | tr . / | sort -u > "$OUT/aar-r-patterns.txt"
{ printf '%s.R.\n' "${PKGS[@]}"; printf '%s.R;\n' "${PKGS[@]}"; } | sort -u > "$OUT/aar-r-patterns-src.txt"
USED=$( { grep -rhoaF -f "$OUT/aar-r-patterns.txt" "$CLASSES" --include='*.class' | sed 's#/R\$$##' | tr / . ;
          grep -rhoF -f "$OUT/aar-r-patterns-src.txt" "$BASE/src" --include='*.java' | sed -E 's#\.R[.;]$##' ; } 2>/dev/null \
        | sort -u | paste -sd: || true)
X=(); [ -n "$USED" ] && X=(--extra-packages "$USED")

# --- 5. aapt: app res first (wins), AAR res as overlays; R.java with final ids for all packages.
#     aapt v1 refuses non-ASCII class names (the activity 二维码生成), so it gets a copy of the
#     manifest without those lines; Robolectric reads the manifest itself (test_config.properties).
mkdir -p "$OUT/aapt-manifest"
LC_ALL=C grep -v -P '[\x80-\xFF]' "$MANIFEST" > "$OUT/aapt-manifest/AndroidManifest.xml"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$OUT/aapt-manifest/AndroidManifest.xml" \
  -S "$RES" "${S[@]}" \
  -I "$FRAMEWORK" \
  "${X[@]}" \
  -J "$GEN" \
  -F "$APK"
# --- 6. assets: aapt v1 refuses non-ASCII file names (通用/配置.json), so they are zipped in as they are
if [ -d "$ASSETS" ]; then jar u0Mf "$APK" -C "$BASE/src/main" assets; fi
