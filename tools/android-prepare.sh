#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Inputs: the AARs/apklibs that
# maven-dependency-plugin copied to target/aar-files/ (and Robolectric's own AARs to
# target/aar-test-files/). It
#  1. unpacks each archive into target/aar/<groupId>.<artifactId>/
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes -> javac and the test
#     runtime see them (test-only AARs go into target/test-classes)
#  3. copies apklib src/ trees into target/generated-sources/apklib (compiled with the app)
#  4. runs aapt once: R.java for the app package + every library package whose R class the
#     library code references, and target/resources.apk (Robolectric binary resources)
#  5. writes com/android/tools/test_config.properties and robolectric-deps.properties
# Work is skipped when inputs did not change (content checksums, not mtimes: switching
# branches/versions must not leave stale libraries), so javac does not recompile needlessly.
# Needs: bash, unzip, aapt, framework-res.apk (apt-get install aapt android-framework-res unzip)
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}" "${ANDROID_ALL_JAR:?}" "${ANDROID_ALL_VERSION:?}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}"
APP_RES="${APP_RES:-$BASEDIR/src/main/res}"
APP_ASSETS="${APP_ASSETS:-$BASEDIR/src/main/assets}"
CLASSES="$BUILD_DIR/classes"
TEST_CLASSES="$BUILD_DIR/test-classes"
AAR_DIR="$BUILD_DIR/aar"
GEN_R="$BUILD_DIR/generated-sources/r"
GEN_APKLIB="$BUILD_DIR/generated-sources/apklib"
RES_APK="$BUILD_DIR/resources.apk"

command -v "$AAPT" >/dev/null || { echo "ERROR: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "ERROR: unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "ERROR: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$AAR_DIR" "$CLASSES/.aar-stamps" "$TEST_CLASSES/.aar-stamps" "$GEN_R" "$GEN_APKLIB"
shopt -s nullglob

# changed <stamp-file> <value>: true if the stamp does not hold value
changed() { [ "$(cat "$1" 2>/dev/null)" != "$2" ]; }

# unpack <archive> <dir>: (re)unpack when the archive's checksum changed
unpack() {
  local sum; sum="$(cksum <"$1")"
  if changed "$2/.unpacked" "$sum"; then
    rm -rf "$2"; mkdir -p "$2"; unzip -qo "$1" -d "$2"; echo "$sum" >"$2/.unpacked"
  fi
}

# classes <unpacked-aar-dir> <class-output-dir>: classes.jar + libs/*.jar -> output dir
classes() {
  local stamp="$2/.aar-stamps/$(basename "$1")" sum j
  sum="$(cat "$1/.unpacked")"
  if changed "$stamp" "$sum"; then
    for j in "$1/classes.jar" "$1"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    echo "$sum" >"$stamp"
  fi
}


RES_ARGS=(-S "$APP_RES")              # first -S wins on duplicate resources: app first
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
PKGS=() LIB_PKGS=() JARS=()

for f in "$BUILD_DIR"/aar-files/*.aar "$BUILD_DIR"/aar-files/*.apklib; do
  name="$(basename "$f")"; name="${name%.*}"; d="$AAR_DIR/$name"
  unpack "$f" "$d"
  classes "$d" "$CLASSES"
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && ASSET_ARGS+=(-A "$d/assets")
  if [ -d "$d/src" ]; then            # apklib: its sources are compiled with the app
    if changed "$GEN_APKLIB/.stamp-$name" "$(cat "$d/.unpacked")"; then
      cp -r "$d/src/." "$GEN_APKLIB/"; cp "$d/.unpacked" "$GEN_APKLIB/.stamp-$name"
    fi
    PKGS+=("$pkg")                    # (its sources use <pkg>.R)
  else
    LIB_PKGS+=("$pkg")
  fi
  [ -f "$d/classes.jar" ] && JARS+=("$d/classes.jar")
done

# R classes that library bytecode references (e.g. android/support/v7/appcompat/R$styleable),
# restricted to packages of the libraries above (+ ANDROID_EXTRA_PACKAGES, ':'-separated)
ALL_CLASSES="$(mktemp)"; trap 'rm -f "$ALL_CLASSES"' EXIT
for j in "${JARS[@]}"; do unzip -p "$j" '*.class' >>"$ALL_CLASSES" 2>/dev/null || true; done
for pkg in "${LIB_PKGS[@]}"; do
  if grep -aqF "${pkg//.//}/R\$" "$ALL_CLASSES"; then PKGS+=("$pkg"); fi
done
IFS=: read -ra more <<<"${ANDROID_EXTRA_PACKAGES:-}"
PKGS+=("${more[@]}")

for f in "$BUILD_DIR"/aar-test-files/*.aar; do   # Robolectric's own AAR deps -> test classpath
  name="$(basename "$f")"; name="${name%.*}"; d="$AAR_DIR/test/$name"
  unpack "$f" "$d"
  classes "$d" "$TEST_CLASSES"
done

EXTRA="$(printf '%s\n' "${PKGS[@]}" | sed '/^$/d' | sort -u | paste -sd: -)"
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST" -I "$FRAMEWORK_RES"
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -J "$GEN_R" -F "$RES_APK")
[ -n "$EXTRA" ] && AAPT_CMD+=(--extra-packages "$EXTRA")

# aapt only when the command, a library archive or an app resource changed
# (fresh R.java files => javac recompiles everything)
FP="$(echo "${AAPT_CMD[*]}"; cat "$AAR_DIR"/*/.unpacked)"
inputs=("$MANIFEST" "$APP_RES")
[ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
if [ -f "$RES_APK" ] && ! changed "$GEN_R/.fingerprint" "$FP" \
   && [ -z "$(find "${inputs[@]}" -newer "$RES_APK" | head -1)" ]; then
  echo "[android-prepare] resources up to date"
else
  echo "[android-prepare] ${AAPT_CMD[*]}"
  rm -rf "$GEN_R"; mkdir -p "$GEN_R"
  "${AAPT_CMD[@]}"
  echo "$FP" >"$GEN_R/.fingerprint"
fi

# Robolectric build-system API: manifest + aapt-built resources apk (binary resources mode)
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties.tmp" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
EOF
# Robolectric: use the android-all jar Maven already resolved (no download; any maven.repo.local)
cat > "$TEST_CLASSES/robolectric-deps.properties.tmp" <<EOF
org.robolectric\:android-all\:$ANDROID_ALL_VERSION=$ANDROID_ALL_JAR
EOF
for p in "$TEST_CLASSES/com/android/tools/test_config.properties" "$TEST_CLASSES/robolectric-deps.properties"; do
  if cmp -s "$p.tmp" "$p"; then rm "$p.tmp"; else mv "$p.tmp" "$p"; fi
done
