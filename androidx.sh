#!/bin/sh
# Puts the AndroidX libraries of androidx.txt, and an R class for each, into target/classes.
set -e
d=target/androidx
rm -rf $d; mkdir -p $d target/classes
c() { mvn -B -q dependency:copy -Dartifact=$1 -DoutputDirectory=$d </dev/null; }
while read g v as; do for a in $as; do c $g:$a:$v:aar >/dev/null || c $g:$a:$v; done; done < androidx.txt
n=0
for f in $d/*.aar; do
  n=$((n+1)); mkdir $d/$n; unzip -qo $f classes.jar R.txt AndroidManifest.xml -d $d/$n || true
  unzip -qo $d/$n/classes.jar -d target/classes
  [ -s $d/$n/R.txt ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/$n/AndroidManifest.xml)
  # Ids are unique across libraries; styleable indices and arrays keep their values.
  awk -v p=$p -v b=$n '$1=="int"{v=$2=="styleable"?$4:sprintf("0x7f%02x%04x",b,++i)}
    $1=="int[]"{v=$0;sub(/^[^{]*/,"new int[]",v)}
    {t[$2]=t[$2] "public static " $1 " " $3 "=" v ";"}
    END{printf "package %s;public final class R{",p;for(k in t)printf "public static final class %s{%s}",k,t[k];print "}"}' \
    $d/$n/R.txt > $d/$n/R.java
done
for f in $d/*.jar; do unzip -qo $f -d target/classes; done
javac -d target/classes $d/*/R.java
