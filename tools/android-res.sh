#!/usr/bin/env bash
# Usage: android-res.sh <app.package> [extra app packages...]   (run from the project dir by Maven)
# - puts each unpacked AAR's classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
# - runs aapt v1 over src/main/res + every AAR's res: R.java for the app, each AAR package and the extra packages
# - derives R2 for the extra packages (copy of R renamed, as ButterKnife's Gradle plugin would)
# - writes target/<app>.ap_ and com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
APP_PKG=$1; shift
EXTRA_APP_PKGS=("$@")
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue          # already unpacked
    rm -rf "$d"; unzip -qo "$aar" -d "$d"; touch "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
  done
done

RES_ARGS=(-S src/main/res)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
PKGS=()
for d in $T/aars/main/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
done
PKGS+=("${EXTRA_APP_PKGS[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

GEN=$T/aapt-gen; rm -rf $GEN; mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" -J $GEN -F $T/app.ap_.new
for p in "${EXTRA_APP_PKGS[@]}"; do
  dir=$GEN/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
# copy only changed files, so that a second build does not recompile everything
(cd $GEN && find . -name '*.java') | while read -r f; do
  mkdir -p "$(dirname "$T/generated-sources/r/$f")"
  cmp -s "$GEN/$f" "$T/generated-sources/r/$f" || cp "$GEN/$f" "$T/generated-sources/r/$f"
done
mv -f $T/app.ap_.new $T/app.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/app.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(( ${#RES_ARGS[@]} / 2 )) res dirs; R.java for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) packages"
